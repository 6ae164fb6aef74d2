/*
 * Turns an interface of @DbSelect methods into a working object. create returns a dynamic proxy
 * whose method calls each look up a ServiceMethod, parsed once per method and cached, and return a
 * new DbClient bound to that call's arguments.
 */
package com.tech.geethegalu.helpers;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class DbRequestBuilder {
    /**
     * Keyed by the reflected Method and guarded by its own lock; the cached ServiceMethod is
     * shared by every DbClient made for that method.
     */
    private final Map<Method,ServiceMethod> methodMapCache;
    private Context context;

    public DbRequestBuilder(Context context)
    {
        this.methodMapCache=new LinkedHashMap<>();
        this.context=context;
    }

    public <T> T create(final Class<T> apiClass)
    {
        // A class that is not an interface gives null instead of a proxy.
        if(apiClass.isInterface()) {
            return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class[]{apiClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            ServiceMethod serviceMethod = loadServiceMethod(method);
                            // Each call gets a fresh client with its own database handle and
                            // dispatcher; nothing runs until query or queryForCursor is called on
                            // it.
                            return new DbClient(context, serviceMethod, args);

                        }
                    });
        }
        else
                return null;
    }

    private ServiceMethod loadServiceMethod(Method method)
    {
        synchronized (methodMapCache)
        {
            ServiceMethod result=methodMapCache.get(method);
            if(result==null)
            {
                result=new ServiceMethod(method).build();
                methodMapCache.put(method,result);
            }
            return result;
        }
    }
}
