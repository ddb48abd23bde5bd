package config;

import com.allera.life.model.PmsSkuStock;

/**
 * Receives the count together with the SKU stock entry that changed.
 */
public interface SkuStockCallback {
    void onStockChanged(int count, PmsSkuStock stockItem);
}
