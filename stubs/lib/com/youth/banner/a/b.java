// Stand-in for the youth banner library: OnBannerListener (obfuscated a.b).
package com.youth.banner.a;

public interface b {

    /** OnBannerClick */
    void a(int position);
}
