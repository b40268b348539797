// Stand-in for the maker's localization library, which is not available: it answers with the
// Russian text only.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;

public final class LocalizableFactory {

    /**
     * Returns an instance of the interface whose methods answer with their {@link RuString} text.
     */
    public static <T> T create(Class<T> type) {
        Object instance = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    RuString text = method.getAnnotation(RuString.class);
                    if (text == null) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    return text.value();
                });
        return type.cast(instance);
    }

    private LocalizableFactory() {
    }
}
