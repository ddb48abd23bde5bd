/*
 * Field injector for AllGoodsActivity. inject casts the target and fills id, fId and sId from the
 * int extras of its launching intent.
 */
package com.allera.life.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllGoodsActivity substitute = (AllGoodsActivity)target;
    // Each field's current value is used as the default, so a missing extra leaves that field
    // unchanged.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.fId = substitute.getIntent().getIntExtra("fId", substitute.fId);
    substitute.sId = substitute.getIntent().getIntExtra("sId", substitute.sId);
  }
}
