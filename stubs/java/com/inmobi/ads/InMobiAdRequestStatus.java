/*
 * Stand-in for the InMobi SDK's load result, told to a listener when a load fails. Without a
 * network the only failure is that no ad filled.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
	public enum StatusCode {
		NO_FILL
	}

	private final StatusCode code;

	public InMobiAdRequestStatus(StatusCode code) {
		this.code = code;
	}

	public String getMessage() {
		// Fixed text in this stub; InMobi's message depends on the status.
		return "No ad to show";
	}

	public StatusCode getStatusCode() {
		return code;
	}
}
