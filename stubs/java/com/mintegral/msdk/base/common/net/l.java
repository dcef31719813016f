/*
 * Stand-in for the Mintegral SDK's request parameters: fields in the order they were added (a
 * field added again takes its new value), encoded by b() as a UTF-8 form, key=value&key=value.
 */
package com.mintegral.msdk.base.common.net;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class l {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		fields.put(key, value);
	}

	public byte[] b() {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (form.length() > 0)
				form.append('&');
			form.append(Uri.encode(field.getKey())).append('=').append(Uri.encode(field.getValue()));
		}
		return form.toString().getBytes(StandardCharsets.UTF_8);
	}
}
