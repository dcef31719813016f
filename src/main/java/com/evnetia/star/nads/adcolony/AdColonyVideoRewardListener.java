/*
 * Forwards AdColony reward callbacks to the video adapter's errorReporter, but only while the
 * adapter's rewarded flag is set; the AdColonyReward itself is not read.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

class AdColonyVideoRewardListener implements AdColonyRewardListener {
    final AdColonyVideoAdapter.VideoHolder holder;

    AdColonyVideoRewardListener(AdColonyVideoAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        if (holder.adapter.rewarded) {
            holder.adapter.errorReporter.onReward(holder.adBase);
        }
    }
}
