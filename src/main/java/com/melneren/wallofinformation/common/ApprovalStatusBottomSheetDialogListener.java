package com.melneren.wallofinformation.common;

import java.io.Serializable;

/**
 * Serializable so an instance can be placed in a fragment arguments bundle.
 */
public interface ApprovalStatusBottomSheetDialogListener extends Serializable {

    void close();
    void send(String message);

}
