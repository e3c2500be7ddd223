/*
 * Background task that reads a fixed store listing page and publishes the version text found
 * there. doInBackground fetches and parses the page with jsoup, using a 6 second timeout and a
 * desktop browser user agent. onPostExecute then posts a CheckVersionEvent to the default EventBus
 * on the main thread.
 */
package com.obralin.util;

import android.os.AsyncTask;

import com.obralin.event.CheckVersionEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VersionChecker extends AsyncTask<String, String, String> {

    private String version;

    @Override
    protected String doInBackground(String... params) {
        return fetchVersion(params);
    }

    @Override
    protected void onPostExecute(String s) {
        postResult(s);
    }

    protected String fetchVersion(String... params) {
        try {
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.obralin&hl=en")
                    .timeout(6000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();

            if (doc != null) {
                // For each element whose own text contains "Current Version", every sibling's text
                // is assigned in turn, so the last sibling of the last match wins; with no match
                // the result is null.
                for (Element e : doc.getElementsContainingOwnText("Current Version")) {
                    if (e.siblingElements() != null) {
                        Elements sibElemets = e.siblingElements();
                        for (Element sibElemet : sibElemets) {
                            version = sibElemet.text();
                        }
                    }
                }
            }
        } catch (IOException e) {
            ZapLog.e("==VersionChecker==", "====检查版本信息异常====");
            e.printStackTrace();
            // A network or HTTP failure reports "-1" instead of a version.
            return "-1";
        }
        return version;
    }

    protected void postResult(String s) {
        ZapLog.e("==VersionChecker==", "===onPostExecute===" + s);
        EventBus.getDefault().post(new CheckVersionEvent(s, 0));
    }
}
