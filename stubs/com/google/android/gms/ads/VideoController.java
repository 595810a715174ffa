// Stand-in for Google Mobile Ads' VideoController: a native ad's video, never played here.
package com.google.android.gms.ads;

public class VideoController {
}
