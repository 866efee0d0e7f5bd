/*
 * Runnable that, when run, passes its URL, JSON body and callback to HttpRequestHelper as a POST
 * request.
 */
package unnamed;

import org.json.JSONObject;

public final class PostRequestTask implements Runnable {
	public final String url;
	public final JSONObject post;
	public final PostCallback callback;

	public PostRequestTask(final String url, final JSONObject post, final PostCallback callback) {
		this.url = url;
		this.post = post;
		this.callback = callback;
	}

	@Override public void run() {
		// sends the JSON body with a 120 second timeout
		HttpRequestHelper.request(url, "POST", post, callback, 120000, null);
	}
}
