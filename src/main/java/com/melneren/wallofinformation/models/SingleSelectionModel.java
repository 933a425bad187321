/*
 * Wraps a single display name, fixed at construction, as a SingleSelectionInterface item that has
 * only a getter.
 */
package com.melneren.wallofinformation.models;

import com.melneren.wallofinformation.common.SingleSelectionInterface;

public class SingleSelectionModel implements SingleSelectionInterface {
    private String name;

    public SingleSelectionModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
