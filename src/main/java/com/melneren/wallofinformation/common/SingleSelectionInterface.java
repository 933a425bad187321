/*
 * Exposes one name for each implementing item, read through getName.
 */
package com.melneren.wallofinformation.common;

public interface SingleSelectionInterface {

    public String getName();
}
