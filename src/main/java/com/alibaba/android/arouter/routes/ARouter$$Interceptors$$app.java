/*
 * Registers LoginInterceptor with ARouter at priority 1; ARouter hands its interceptor table to
 * loadInto and then runs navigations through the interceptors listed there.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.allera.library.routerinterceptor.LoginInterceptor;

import java.util.Map;

/**
 * Interceptor table: the key is the interceptor's priority.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
  }
}
