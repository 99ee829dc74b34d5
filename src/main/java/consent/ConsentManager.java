package consent;

/**
 * The ad service as the ad views see it, for the user's ad consent. Ads are off in this build
 * (RemoteConfigReader.isAdsEnabled() is false), so nothing asks it anything yet.
 */
public interface ConsentManager {
}
