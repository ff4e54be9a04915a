// Stand-in for a rewarded-ad service (ads are not rebuilt here): an ad that loads at once and
// grants its reward when shown.
package ads

class RewardedAd {
    companion object {
        fun load(onLoaded: (RewardedAd) -> Unit) = onLoaded(RewardedAd())
    }

    fun show(onReward: Runnable) = onReward.run()
}
