/*
 * Receives an approval sheet's close, or its send with the entered message text.
 */
package com.melneren.wallofinformation.common;

public interface ApprovalStatusBottomSheetDialogListener {

    void close();
    void send(String message);

}
