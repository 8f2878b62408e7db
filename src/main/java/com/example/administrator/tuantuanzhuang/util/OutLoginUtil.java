/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.example.administrator.tuantuanzhuang.util;

public class OutLoginUtil {
}
