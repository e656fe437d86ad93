/*
 * Interface with no members, implemented by BannerAdManager as its banner ad type.
 */
package app.ads.banner.api;

public interface BannerAdApi {

}
