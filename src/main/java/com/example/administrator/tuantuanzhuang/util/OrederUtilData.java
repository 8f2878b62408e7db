package com.example.administrator.tuantuanzhuang.util;

/**
 * A row of the order list. Its properties (orderid, mallname, malllipic, ordername, statu,
 * statutxt, totalcost, addtime, buyitems) are those of OrederData.
 */
public class OrederUtilData extends OrederData {
}
