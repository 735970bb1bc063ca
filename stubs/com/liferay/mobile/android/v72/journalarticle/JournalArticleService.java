package com.liferay.mobile.android.v72.journalarticle;

import com.liferay.mobile.android.service.Session;

/**
 * Stand-in for Liferay's v72 JournalArticleService, which no registry serves: it hands on to the
 * served liferay-android-sdk's v7 service (web content articles over JSON web services).
 */
public class JournalArticleService extends com.liferay.mobile.android.v7.journalarticle.JournalArticleService {

    public JournalArticleService(Session session) {
        super(session);
    }
}
