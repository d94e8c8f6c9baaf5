/*
 * Fills VerifyActivity's four @Autowired fields from the launching intent's string extras of the
 * same names when ARouter calls inject with the activity.
 */
package com.evdalia.wddgsocial.main.sessions.session.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VerifyActivity, or the cast throws ClassCastException.
    VerifyActivity substitute = (VerifyActivity)target;
    substitute.shareId = substitute.getIntent().getStringExtra("shareId");
    substitute.shareHeadUrl = substitute.getIntent().getStringExtra("shareHeadUrl");
    substitute.shareName = substitute.getIntent().getStringExtra("shareName");
    substitute.shareType = substitute.getIntent().getStringExtra("shareType");
  }
}
