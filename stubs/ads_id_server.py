#!/usr/bin/env python3
"""Stand-in for the ads-id server that CommonApiCall asks (the maker's, not reachable here).

GET /ads-ids?key=KEY answers the ids that ads_ids.json beside it holds for KEY, as JSON, or 404 for
a key it does not know. `ads_id_server.py COMMAND...` serves on localhost:8765 (the app's string
ads_ids_url) while COMMAND runs, then exits with COMMAND's status.
"""
import json
import os
import subprocess
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "ads_ids.json")) as f:
    IDS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        key = parse_qs(url.query).get("key", [""])[0]
        ids = IDS.get(key) if url.path == "/ads-ids" else None
        body = json.dumps(ids or {"error": "unknown key"}).encode()
        self.send_response(200 if ids else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("localhost", 8765), Handler)
threading.Thread(target=server.serve_forever, daemon=True).start()
sys.exit(subprocess.call(sys.argv[1:]))
