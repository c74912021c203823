package app.ocr

/**
 * 身份证扫描的面
 */
enum class CardSide(value: String) {
    /**
     * 身份证正面
     */
    FRONT("FRONT"),

    /**
     * 身份证反面
     */
    BACK("BACK"),
}
