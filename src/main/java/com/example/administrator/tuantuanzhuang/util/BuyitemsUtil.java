package com.example.administrator.tuantuanzhuang.util;

/**
 * An item of an order (name, num, price): the same properties as GoodsInfo, so it is one.
 */
public class BuyitemsUtil extends GoodsInfo {
}
