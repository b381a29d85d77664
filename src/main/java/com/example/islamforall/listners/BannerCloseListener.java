/*
 * Declares two no-argument callbacks for closing and showing an ad banner.
 */
package com.example.islamforall.listners;

public interface BannerCloseListener {

    public void closead();
    public void showad();

}
