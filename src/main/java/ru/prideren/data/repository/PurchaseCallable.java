/*
 * Callable that captures a CategoryRepository, a String and a boolean. When invoked, it forwards
 * them in that order to CategoryRepository.setCategorySelectedBridge and returns that result
 * without inspecting it.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class PurchaseCallable implements Callable {
    public final CategoryRepository f$0;
    public final String f$1;
    public final boolean f$2;

    public PurchaseCallable(CategoryRepository categoryRepository, String str, boolean z) {
        this.f$0 = categoryRepository;
        this.f$1 = str;
        this.f$2 = z;
    }

    @Override
    public final Object call() {
        return CategoryRepository.setCategorySelectedBridge(this.f$0, this.f$1, this.f$2);
    }
}
