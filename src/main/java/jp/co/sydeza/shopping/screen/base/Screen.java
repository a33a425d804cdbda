package jp.co.sydeza.shopping.screen.base;

/**
 * Base Interface of every Screen
 */
public interface Screen {
}
