/*
 * Carries a URL with its downloaded text and a network-error flag, initially empty and false.
 */
package com.melsabex.nesemu;

class DownloadResult{
	public String content;
	public boolean NetworkError;
	public String url;
	public DownloadResult(String url){
		content = "";
		NetworkError = false;
		this.url = url;
	}
}
