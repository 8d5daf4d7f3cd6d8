package com.evrivo.guard;

// What is sent: the address with its query
public final class Request {
    /**
     * Package-private: only code in com.evrivo.guard builds or reads it.
     */
    final String url;

    Request(String url) {
        this.url = url;
    }
}
