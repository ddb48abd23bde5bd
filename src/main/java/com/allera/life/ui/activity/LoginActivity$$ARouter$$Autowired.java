package com.allera.life.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies the "pwd" extra into LoginActivity's routed field.
 */
public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LoginActivity substitute = (LoginActivity)target;
    substitute.pwd = substitute.getIntent().getBooleanExtra("pwd", substitute.pwd);
  }
}
