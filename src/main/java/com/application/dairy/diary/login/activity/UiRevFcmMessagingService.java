/*
 * Hands Firebase push traffic to the Marketing Cloud SDK: each new token and each push that the
 * SDK recognises as its own are passed on as requests.
 */
package com.application.dairy.diary.login.activity;

import androidx.annotation.NonNull;

import util.SfmcRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

public final class UiRevFcmMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        // Pushes not recognised as Marketing Cloud messages get no handling here.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            SFMCSdk.Companion.requestSdk(new SfmcRequest(message, 2));
        }
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        SFMCSdk.Companion.requestSdk(new SfmcRequest(token, 1));
    }
}
