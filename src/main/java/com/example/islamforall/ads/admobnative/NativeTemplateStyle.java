package com.example.islamforall.ads.admobnative;

/** Look of a TemplateView's native ad. The app builds it with no options: the view's own look. */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
