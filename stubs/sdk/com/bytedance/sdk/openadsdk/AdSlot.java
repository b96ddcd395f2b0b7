// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.AdSlot: what one ad request asks for.
package com.bytedance.sdk.openadsdk;

/**
 * Collects one ad request's settings through a chained Builder, with one ad and vertical
 * orientation unless set otherwise; unlike the Pangle SDK's AdSlot, which has public getters such
 * as getCodeId, this stub keeps its values in package-private fields with no getters.
 */
public final class AdSlot {
    final String codeId;
    final boolean supportDeepLink;
    final int adCount;
    final float expressViewWidth;
    final float expressViewHeight;
    final int imageWidth;
    final int imageHeight;
    final String userId;
    final int orientation;
    final String mediaExtra;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        adCount = b.adCount;
        expressViewWidth = b.expressViewWidth;
        expressViewHeight = b.expressViewHeight;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        userId = b.userId;
        orientation = b.orientation;
        mediaExtra = b.mediaExtra;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imageWidth;
        private int imageHeight;
        private String userId;
        private int orientation = TTAdConstant.VERTICAL;
        private String mediaExtra;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
