// Stand-in for the live SDK's com.pelvador.business.utils.NetWorkUtil (the SDK is not
// available). The app only declares a field of this type (BannerOnClickListener) and calls none
// of its members, so it has none.
package com.pelvador.business.utils;

/**
 * Network helper of the SDK.
 */
public class NetWorkUtil {
}
