#!/usr/bin/env python3
"""Prepares what the stub server (stubs/stubserver) and its clients need, once per target folder:
- TARGET/stub-server.p12: the stub's self-signed key and certificate for api.server.example (keytool);
- TARGET/stub-truststore.p12: a trust store holding just that certificate, for the app's JVM
  (javax.net.ssl.trustStore);
- TARGET/hosts: the JVM's hosts file (jdk.net.hosts.file) that points the app's server name at this machine:
  a loopback address of its own for each checkout (127.0.0.2 to 127.0.0.251, from the folder's path), so that
  builds of several checkouts can run their stub servers on the app's fixed port at the same time.

usage: stubcert.py TARGET_DIR
"""
import os
import subprocess
import sys
import zlib

TARGET = os.path.abspath(sys.argv[1])
HOSTS = ('api.server.example', 'api-dev.server.example')
PASSWORD = 'changeit'

os.makedirs(TARGET, exist_ok=True)
keystore = os.path.join(TARGET, 'stub-server.p12')
truststore = os.path.join(TARGET, 'stub-truststore.p12')
cert = os.path.join(TARGET, 'stub-server.crt')
if not os.path.exists(truststore):
    for path in (keystore, truststore, cert):
        if os.path.exists(path):
            os.remove(path)
    san = ','.join('dns:' + h for h in HOSTS)
    subprocess.run(['keytool', '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
                    '-dname', 'CN=' + HOSTS[0], '-ext', 'san=' + san, '-storetype', 'PKCS12', '-keystore', keystore,
                    '-storepass', PASSWORD, '-keypass', PASSWORD], check=True, capture_output=True)
    subprocess.run(['keytool', '-exportcert', '-alias', 'stub', '-keystore', keystore, '-storepass', PASSWORD, '-rfc',
                    '-file', cert], check=True, capture_output=True)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'stub', '-file', cert, '-storetype', 'PKCS12',
                    '-keystore', truststore, '-storepass', PASSWORD], check=True, capture_output=True)
address = '127.0.0.%d' % (2 + zlib.crc32(TARGET.encode()) % 250)
with open(os.path.join(TARGET, 'hosts'), 'w') as f:
    f.write(''.join(f'{address} {h}\n' for h in HOSTS) + '127.0.0.1 localhost\n')
