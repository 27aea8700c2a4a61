// Stand-in of the vivo push SDK's PushConfig (not served): whether the user agreed to the privacy statement.
package com.vivo.push;

public final class PushConfig {
    final boolean agreed;

    private PushConfig(boolean agreed) {
        this.agreed = agreed;
    }

    public static final class Builder {
        private boolean agreed;

        public Builder agreePrivacyStatement(boolean agreed) {
            this.agreed = agreed;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agreed);
        }
    }
}
