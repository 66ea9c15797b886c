/*
 * Immutable value holding a VPN server's name, IP and port, all as strings. equals, hashCode and
 * toString each use all three fields, so instances with the same strings behave as the same key in
 * maps and sets. Only the IP has a getter.
 */
package com.brabetor.ltq.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VpnServer {
   @NotNull
   private final String name;
   @NotNull
   private final String ip;
   @NotNull
   private final String port;

   @NotNull
   public final String getIp() {
      return this.ip;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference returns true at once. Otherwise, another VpnServer matches only when
      // name, ip and port are all equal by Objects.equals.
      if(this != other) {
         if(other instanceof VpnServer) {
            VpnServer server = (VpnServer)other;
            if(Objects.equals(this.name, server.name) && Objects.equals(this.ip, server.ip) && Objects.equals(this.port, server.port)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A null field counts as hash 0, which fits Objects.equals treating two nulls as equal.
      String text = this.name;
      int portHash = 0;
      int nameHash;
      if(text != null) {
         nameHash = text.hashCode();
      } else {
         nameHash = 0;
      }

      text = this.ip;
      int ipHash;
      if(text != null) {
         ipHash = text.hashCode();
      } else {
         ipHash = 0;
      }

      String portValue = this.port;
      if(portValue != null) {
         portHash = portValue.hashCode();
      }

      // Folds the hashes as (name*31 + ip)*31 + port. For example, hashes 1, 2 and 3 give
      // (31+2)*31+3 = 1026.
      return (ipHash + nameHash * 31) * 31 + portHash;
   }

   @Override
   @NotNull
   public String toString() {
      // Produces text such as VpnServer(name=a, ip=b, port=c).
      StringBuilder builder = new StringBuilder();
      builder.append("VpnServer(name=");
      builder.append(this.name);
      builder.append(", ip=");
      builder.append(this.ip);
      builder.append(", port=");
      builder.append(this.port);
      builder.append(")");
      return builder.toString();
   }

   public VpnServer(@NotNull String name, @NotNull String ip, @NotNull String port) {
      this.name = name;
      this.ip = ip;
      this.port = port;
   }
}
