package com.example.administrator.tuantuanzhuang.util;

/**
 * The order created for an offline payment: only its orderid, as GoodOrderidUitl.
 */
public class LinetopayData extends GoodOrderidUitl {
}
