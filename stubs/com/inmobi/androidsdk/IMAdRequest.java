// Stand-in for the InMobi SDK: an ad request. No ad is ever filled.
package com.inmobi.androidsdk;

public class IMAdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
