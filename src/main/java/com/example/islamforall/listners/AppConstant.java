/*
 * Holds the base address the app's network requests are built on.
 */
package com.example.islamforall.listners;

public interface AppConstant {

    String BASE_URL="http://api.aladhan.com/";

}
