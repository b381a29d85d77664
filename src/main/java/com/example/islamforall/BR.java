/*
 * Declares one constant, _all, equal to zero, which the mapper names.
 */
package com.example.islamforall;

public class BR {
  public static final int _all = 0;
}
