/*
 * Holds the one compile-time switch that selects the active server environment.
 */
package com.evdalia.wddgsocial.common.global.config;

/**
 * 切换环境在这里修改
 */

final class ServerEnvs {
    final static ServerConfig.ServerEnv SERVER = ServerConfig.ServerEnv.REL;
}
