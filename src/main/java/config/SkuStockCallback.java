package config;

import com.allera.life.model.PmsSkuStock;

/**
 * Receives the total stock together with the SKU stock entry that changed.
 */
public interface SkuStockCallback {
    void onStockChanged(int allStock, PmsSkuStock stockItem);
}
