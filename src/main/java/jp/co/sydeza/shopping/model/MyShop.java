/*
 * Holds one saved shop id and its position, as filled by MyShopMapper.
 */
package jp.co.sydeza.shopping.model;

public class MyShop {
    public String shopId;
    public int order;
}
