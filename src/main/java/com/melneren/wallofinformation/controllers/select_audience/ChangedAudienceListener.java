/*
 * Callback the audience list uses to report which group the user tapped.
 */
package com.melneren.wallofinformation.controllers.select_audience;

import com.melneren.wallofinformation.common.SingleSelectionInterface;

public interface ChangedAudienceListener {

    void didChangeAudience(SingleSelectionInterface group);
}
