/*
 * Holds one permission name string, C2D_MESSAGE, scoped to the app's package.
 */
package com.melneren.wallofinformation;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melneren.wallofinformation.permission.C2D_MESSAGE";
  }
}
