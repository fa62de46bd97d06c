// Stand-in for the social SDK's UMSocialService (only used as a field type).
package com.umeng.analytics.social;

public interface UMSocialService {
}
