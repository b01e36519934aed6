/*
 * Stand-in for the htmltext library's tag listener (not served by Maven Central).
 */
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

public interface OnTagClickListener {
    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
