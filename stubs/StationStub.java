/*
 * STAND-IN for a ZigBee base station (a device): not part of the receiver.
 * Listens on ADDRESS:PORT; once the receiver connects it sends, every 2 s, a 0x61 card-data frame
 * (cards 1001 and 1002, the second carrying alarm type 1 in its fourth byte's low bits) and a 0x50
 * card-data frame (card 1003); every fifth round also a 0x55 alarm (card 1001, type 1) and a voice
 * frame (command 0x56). It prints every frame it receives: the voice relayed from other stations.
 * Run: java stubs/StationStub.java ADDRESS PORT STATION_ID
 */
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class StationStub {

	static byte[] frame(int station, int command, int... records) {
		byte[] b = new byte[15 + records.length];
		b[3] = (byte) (7 + records.length);
		b[6] = (byte) (station >> 8);
		b[7] = (byte) station;
		b[8] = (byte) command;
		for (int i = 0; i < records.length; i++) {
			b[15 + i] = (byte) records[i];
		}
		return b;
	}

	public static void main(String[] args) throws Exception {
		int station = Integer.parseInt(args[2]);
		ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 5, InetAddress.getByName(args[0]));
		System.out.println("station " + station + " listening on " + args[0] + ":" + args[1]);
		while (true) {
			Socket s = server.accept();
			System.out.println("receiver connected from " + s.getRemoteSocketAddress());
			new Thread(() -> {
				try {
					DataInputStream in = new DataInputStream(s.getInputStream());
					while (true) {
						byte[] head = new byte[4];
						in.readFully(head);
						byte[] b = Arrays.copyOf(head, (head[3] & 0xff) + 8);
						in.readFully(b, 4, b.length - 4);
						System.out.println("received " + Arrays.toString(b));
					}
				} catch (Exception e) {
					System.out.println("receiver gone: " + e);
				}
			}).start();
			try {
				OutputStream out = s.getOutputStream();
				for (int round = 0;; round++) {
					out.write(frame(station, 0x61, 1001 >> 8, 1001 & 0xff, 60, 0, 1002 >> 8, 1002 & 0xff, 70, 0x11));
					out.write(frame(station, 0x50, 1003 >> 8, 1003 & 0xff, 40));
					if (round % 5 == 4) {
						byte[] alarm = frame(station, 0x55);
						alarm[11] = (byte) (1001 >> 8);
						alarm[12] = (byte) (1001 & 0xff);
						alarm[13] = 1;
						out.write(alarm);
						out.write(frame(station, 0x56, station, 1, 2, 3));
					}
					out.flush();
					Thread.sleep(2000);
				}
			} catch (Exception e) {
				System.out.println("connection closed: " + e);
				s.close();
			}
		}
	}
}
