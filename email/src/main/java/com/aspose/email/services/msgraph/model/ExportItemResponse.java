package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * A single entry in the {@code ExportItems} action response array.
 *
 * <p>A success entry carries {@code itemId} + {@code changeKey} (+ {@code data} when
 * the MIME body was returned); a failure entry carries {@code itemId} plus an
 * {@code error} sub-object ({@code code} + {@code message}). Each accessor returns
 * {@code null} when its field is absent. The base64 {@code data} is exposed both raw
 * ({@link #getDataBase64}) and decoded ({@link #getData}).</p>
 */
public final class ExportItemResponse {

    private String itemId;
    private String changeKey;
    private String dataBase64;
    /** the nested error sub-object code (nullable; absent on the success branch). */
    private String errorCode;
    /** the nested error sub-object message (nullable; absent on the success branch). */
    private String errorMessage;

    /** the item id. */
    public String getItemId() {
        return itemId;
    }

    /** the change key, or {@code null} when absent. */
    public String getChangeKey() {
        return changeKey;
    }

    /** the base64-encoded MIME, or {@code null} when absent. */
    public String getDataBase64() {
        return dataBase64;
    }

    /** the decoded MIME bytes, or {@code null} when no {@code data} was returned. */
    public byte[] getData() {
        if (dataBase64 == null) {
            return null;
        }
        // The encoded string is kept, and decoding happens again on every call.
        return Base64Codec.decode(dataBase64, 0);
    }

    /** {@code true} when this entry carries inline MIME data. */
    public boolean hasData() {
        return dataBase64 != null;
    }

    /** {@code true} when this entry is a per-item failure (nested {@code error} sub-object). */
    public boolean hasError() {
        // Either field alone marks a failure, so an error object with only a message still counts.
        return errorCode != null || errorMessage != null;
    }

    /** the nested error code (nullable; {@code null} on the success branch). */
    public String getErrorCode() {
        return errorCode;
    }

    /** the nested error message (nullable; {@code null} on the success branch). */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * {@code true} when this failure is the online-archive relocation —
     * {@code code == "ErrorArchiveFolderMovedPermanently"}.
     */
    public boolean isArchiveRedirect() {
        // An exact, case-sensitive match on the error code.
        return "ErrorArchiveFolderMovedPermanently".equals(errorCode);
    }

    /**
     * The archive-resolution URL from the per-item error message, valid only when
     * {@link #isArchiveRedirect()} is {@code true}; {@code null} otherwise.
     */
    public String getArchiveRedirectUrl() {
        // The URL is taken as the raw error message text, without parsing or validation.
        return isArchiveRedirect() ? errorMessage : null;
    }

    /**
     * Builds an ExportItemResponse from its Graph JSON representation.
     *
     * <p>The error sub-object is read from {@code "error"}, falling back to
     * {@code "Error"}.</p>
     */
    public static ExportItemResponse fromJson(ContactSourceEntry json) {
        ExportItemResponse response = new ExportItemResponse();
        response.itemId = json.optString("itemId", (String) null);
        response.changeKey = json.optString("changeKey", (String) null);
        response.dataBase64 = json.optString("data", (String) null);

        // The lowercase key wins when both keys are present. An error object whose values are all
        // absent still leaves hasError() false.
        ContactSourceEntry error = json.optObject("error");
        if (error == null) {
            error = json.optObject("Error");
        }
        if (error != null) {
            response.errorCode = error.optString("code", (String) null);
            response.errorMessage = error.optString("message", (String) null);
        }
        return response;
    }
}
