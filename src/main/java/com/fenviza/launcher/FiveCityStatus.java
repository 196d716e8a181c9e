/*
 * Queries a game server's status over UDP and copies its player count and maximum into the given
 * ServerEntry. It resolves the status host, sends an 11-byte query to the first IPv4 address, and
 * accepts the reply only if it is long enough and echoes the query's first 11 bytes. Any I/O or
 * security failure is swallowed, and the entry then keeps its previous values.
 */
package com.fenviza.launcher;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FiveCityStatus {

    public static void fetch(ServerEntry state) {
        DatagramSocket socket = null;
        try {
           // Every address of the host is resolved, but only the first IPv4 entry is queried: each
           // path through the IPv4 branch ends in a break or an exception.
           InetAddress[] adds = InetAddress.getAllByName("status.server.example");

            for (InetAddress add: adds) {
                if (add instanceof Inet4Address) {
                    // Consulta SA-MP: "SAMP", IPv4 do servidor, porta 7777 (little-endian) e opcode 'i'
                    byte[] buff = new byte[]{'S', 'A', 'M', 'P', 0, 0, 0, 0, (byte) 0x61, (byte) 0x1E, (byte) 0x69};
                    byte[] addbytes = add.getAddress();
                    // getAddress on an Inet4Address returns exactly four bytes, and they fill the
                    // zero placeholders at offsets 4 to 7.
                    System.arraycopy(addbytes, 0, buff, 4, 4);

                    socket = new DatagramSocket();
                    socket.connect(add, 7777);
                    // Receive blocks for at most 3.5 seconds; a timeout throws an IOException,
                    // which is caught below.
                    socket.setSoTimeout(3500);
                    DatagramPacket packet = new DatagramPacket(buff, buff.length);
                    socket.send(packet);
                    byte[] recv =  new byte[2048];
                    packet = new DatagramPacket(recv, recv.length);
                    socket.receive(packet);
                    // A reply shorter than 16 bytes cannot hold both counters at offsets 12 to 15.
                    if (packet.getLength() < 16) {
                        break;
                    }

                    // A resposta deve repetir o cabeçalho da consulta
                    boolean isseq = true;
                    for (int i = 0; i < 11; i++)
                        if (buff[i] != recv[i]) { isseq = false; break; }

                    if (!isseq) {
                        break;
                    }

                    ByteBuffer byteBuffer = ByteBuffer.wrap(recv);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

                    short playerCount = byteBuffer.getShort(12);
                    short totalPlayerSecond = byteBuffer.getShort(14);

                    // Masking reads the shorts as unsigned: bytes 0x2C 0x01 at offset 12 give 300,
                    // and 0xFF 0xFF gives 65535 instead of -1.
                    int pl = playerCount & 0xffff;
                    int maxpl = totalPlayerSecond & 0xffff;

                    // The entry changes only when the maximum is nonzero and not below the count;
                    // otherwise its earlier values stay.
                    if (maxpl > 0 && pl <= maxpl) {
                        state.height = pl;
                        state.width = maxpl;
                    }
                    break;
                }
            }
        } catch (IOException | SecurityException ignored){ }

        if (socket != null)
            socket.close();
    }
}
