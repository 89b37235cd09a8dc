/*
 * State hook with entry and exit callbacks and a readiness check.
 */
package com.aspose.email;

interface ImapStateHandler
    {
        boolean isReady();

        void onEnter();

        void onExit();
    }
