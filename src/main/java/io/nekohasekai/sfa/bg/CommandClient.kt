package io.nekohasekai.sfa.bg

/** The dashboard's handle on the running service; the screens built from one dashboard share it. */
class CommandClient
